// Stand-in for the Firebase SDK's entry object, which no package registry serves.
package com.google.firebase

object Firebase
