// Stand-in for the Firebase KTX entry point (its SDK is not served here): the object that the
// Kotlin extensions hang on.
package com.google.firebase.ktx

object Firebase
