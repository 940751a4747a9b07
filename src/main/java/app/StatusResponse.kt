package app

/** The status that [CameraSession.LoginContract.fetchStatus] completes with; no caller reads a member of it. */
class StatusResponse
