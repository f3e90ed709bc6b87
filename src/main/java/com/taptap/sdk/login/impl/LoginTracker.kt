package com.taptap.sdk.login.impl

/** The sign-in tracker that LoginManager's builder takes; nothing calls it. */
class LoginTracker
