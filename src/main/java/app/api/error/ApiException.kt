package app.api.error

/**
 * Thrown when the server ends the session of this device (HTTP 406) during a call: names the call,
 * the device uid and the external uuid of the user whose session ended.
 */
class ApiException(
    val operation: String,
    val deviceUid: String,
    val userExternalUuid: String,
) : Exception("$operation: session ended by the server for device $deviceUid of user $userExternalUuid")
