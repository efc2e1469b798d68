// Stand-in for the Firebase SDK's (ktx) entry object, which no package registry serves.
package com.google.firebase.ktx

object Firebase
