/*
 * Fills an AvatarView from an AvatarState, trying in order an image URL, an icon resource, a
 * single letter and a default drawable. The image and icon cases show child a and hide text child
 * b, and the letter case does the reverse. The letter and default cases set a background that the
 * view picks from the item id.
 */
package app.chat.ui;

import android.view.View;

import com.velveria.carista.R;

import common.AvatarState;
import images.ImageLoader;
import images.ImageRequest;
import text.StringUtils;
import widget.AvatarTransformation;
import zendesk.classic.messaging.ui.AvatarView;

/**
 * Binds items to AvatarView
 */
public final class AvatarBinder {
    public final ImageLoader imageLoader;

    public AvatarBinder(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void bindAvatar(AvatarState avatarItem, AvatarView avatarView) {
        if (StringUtils.hasLength((String) avatarItem.imageUrl)) {
            // The image side is c minus e, so c 48 and e 4 give a 44 by 44 load; at zero or below,
            // the view is left as it was.
            int size = avatarView.c - avatarView.e;
            if (size > 0) {
                avatarView.setBackground(null);
                // The image is cleared to transparent first because the request asks for no
                // placeholder.
                avatarView.a.setImageResource(R.color.zui_color_transparent);
                avatarView.a.setVisibility(View.VISIBLE);
                avatarView.b.setVisibility(View.GONE);

                ImageRequest request = imageLoader.load((String) avatarItem.imageUrl);
                request.spec.resize(size, size);
                request.centerCrop();
                request.noPlaceholder();
                request.transform(new AvatarTransformation(avatarView.c, avatarView.f, avatarView.e));
                request.into(avatarView.a, null);
            }
        } else if ((Integer) avatarItem.iconRes != null) {
            avatarView.setBackground(null);
            avatarView.a.setImageResource((Integer) avatarItem.iconRes);
            avatarView.b.setVisibility(View.GONE);
            avatarView.a.setVisibility(View.VISIBLE);
        } else if (StringUtils.hasLength((String) avatarItem.letter) && ((String) avatarItem.letter).matches("[a-zA-Z]")) {
            avatarView.setBackground(avatarView.a(avatarItem.id));
            avatarView.b.setText((String) avatarItem.letter);
            avatarView.b.setVisibility(View.VISIBLE);
            avatarView.a.setVisibility(View.GONE);
        } else {
            avatarView.setBackground(avatarView.a(avatarItem.id));
            avatarView.a.setImageResource(R.drawable.zui_ic_default_avatar_16);
            avatarView.b.setVisibility(View.GONE);
            avatarView.a.setVisibility(View.VISIBLE);
        }
    }
}
