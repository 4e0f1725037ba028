package auth

/** Thrown or reported when an action needs a signed-in user and none is stored. */
class NotLoggedInException : IllegalStateException("No user is logged in")
