package io.parking.core.ui.scenes.pager

import android.os.Bundle
import android.provider.Settings
import account.AccountFragment
import androidx.fragment.app.Fragment
import app.base.BaseActivity
import app.navigation.Navigator
import app.newsession.NewSessionFragment
import app.zone.detail.FindParkingFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.parking.core.R
import io.parking.core.ui.scenes.pager.notifications.observeDialogs
import pager.PagerActivityViewModel
import javax.inject.Inject

/** The main screen: home, find parking and account pages, switched by the bottom navigation. */
class PagerActivity : BaseActivity() {

    enum class Screen(val menuId: Int) {
        HOME(R.id.pager_home),
        FIND_PARKING(R.id.pager_find_parking),
        ACCOUNT(R.id.pager_account)
    }

    @Inject
    lateinit var viewModel: PagerActivityViewModel
    @Inject
    lateinit var navigator: Navigator

    private lateinit var navigation: BottomNavigationView

    /** The page each screen shows. */
    private val pages: Map<Screen, () -> Fragment> = mapOf(
        Screen.HOME to { NewSessionFragment() },
        Screen.FIND_PARKING to { FindParkingFragment() },
        Screen.ACCOUNT to ::AccountFragment,
    )

    override fun getScreenName(): String = "pager"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pager)
        navigation = findViewById(R.id.pager_navigation)
        navigation.setOnItemSelectedListener { item ->
            Screen.values().firstOrNull { it.menuId == item.itemId }?.let { show(it) } != null
        }
        viewModel.getFindParkingEnabled { enabled ->
            navigation.menu.findItem(R.id.pager_find_parking).isVisible = enabled
        }
        // A session the backend no longer accepts sends the user back to sign-in.
        viewModel.isAuthorized().observe(this) { authorized -> if (!authorized) navigator.startOnBoarding(this) }
        // Push messages: this installation's token goes to the backend; a message shows its dialog while the pager is open.
        viewModel.registerForPushNotifications(Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID).orEmpty(), packageName)
        observeDialogs(this, this)
        if (savedInstanceState == null) goTo(Screen.HOME)
    }

    /** Switches to [screen]'s page. */
    fun goTo(screen: Screen) {
        navigation.selectedItemId = screen.menuId
    }

    private fun show(screen: Screen) {
        val page = pages[screen] ?: return
        supportFragmentManager.beginTransaction()
            .replace(R.id.pager_content, page(), screen.name)
            .commit()
    }
}
