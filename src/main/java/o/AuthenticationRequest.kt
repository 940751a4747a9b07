package o

/** The request that [Authenticator.authenticate] measures; no file reads a member of it. */
interface AuthenticationRequest
