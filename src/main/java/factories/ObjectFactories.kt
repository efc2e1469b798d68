/*
 * Creates a new Navigator or LoginNavigator on each call.
 */
package factories

import app.login2.LoginNavigator
import app.navigation.Navigator

class ObjectFactories {

    fun createPrimary(): Navigator = Navigator()
    fun createSecondary(): LoginNavigator = LoginNavigator()

}
