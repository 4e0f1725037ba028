package app.dto

/** A copy of this vehicle with the named fields replaced. */
fun VehicleDto.copy(
    uid: String = this.uid,
    serverId: Long? = this.serverId,
    userDefinedName: String? = this.userDefinedName,
    protocol: String? = this.protocol,
    chassisId: String? = this.chassisId,
    lastConnectedAt: Long = this.lastConnectedAt,
    syncedAt: Long? = this.syncedAt,
    vin: String? = this.vin,
    libraryId: String? = this.libraryId,
    pictureUrl: String? = this.pictureUrl,
): VehicleDto = VehicleDto(uid, serverId, userDefinedName, protocol, chassisId, lastConnectedAt, syncedAt, vin, libraryId, pictureUrl)

/** A copy of this user with the named fields replaced. */
fun UserDto.copy(
    uuid: String = this.uuid,
    email: String = this.email,
    firstName: String? = this.firstName,
    lastName: String? = this.lastName,
    avatarUrl: String? = this.avatarUrl,
    externalUuid: String? = this.externalUuid,
    contactDetails: ContactDetailsDto? = this.contactDetails,
): UserDto = UserDto(uuid, email, firstName, lastName, avatarUrl, externalUuid, contactDetails)
