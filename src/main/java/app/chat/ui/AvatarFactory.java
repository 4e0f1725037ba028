/*
 * Builds an AvatarState from agent details: the agent id, the name's first character (empty when
 * hasLength is false) and the avatar icon.
 */
package app.chat.ui;

import common.AvatarState;
import conversation.AgentDetails;
import text.StringUtils;

public final class AvatarFactory {
	/**
	 * Creates an AvatarState.
	 */
	public static AvatarState createAvatar(AgentDetails message) {
		String initial = StringUtils.hasLength(message.agentName)
				? message.agentName.substring(0, 1)
				: "";

		return new AvatarState(message.agentId, initial, null, message.avatarIcon);
	}
}
