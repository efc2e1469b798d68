/*
 * Lists the two user kinds, EMAIL and PHONE, with no attached data.
 */
package io.parking.core.data.user

enum class UserType {
    EMAIL, PHONE
}
