/*
 * Defines composable lambdas for use as ready-made UI content. Lambda1, Lambda2 and Lambda3 each
 * draw a decorative icon (no content description) tinted with the theme's tint colour. Lambda4 and
 * Lambda5 render ManageVehicleScreen with fixed states and callbacks that do nothing.
 */
package manageVehicle

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import io.parking.core.R
import app.ui.theme.PassTheme as AppTheme

object ManageVehicleComposables {
  /**
   * Lambda1 and Lambda2 add small end padding so the icon keeps a gap from whatever follows it in
   * a row; Lambda3 has no padding.
   */
  val Lambda1: @Composable () -> Unit = {
    Icon(
      painter = painterResource(R.drawable.ic_plate),
      contentDescription = null,
      modifier = Modifier.padding(end = AppTheme.spacing.small),
      tint = AppTheme.colors.tint,
    )
  }

  val Lambda2: @Composable () -> Unit = {
    Icon(
      painter = painterResource(R.drawable.ic_location),
      contentDescription = null,
      modifier = Modifier.padding(end = AppTheme.spacing.small),
      tint = AppTheme.colors.tint,
    )
  }

  val Lambda3: @Composable () -> Unit = {
    Icon(painter = painterResource(R.drawable.icon_x_thin), contentDescription = null, tint = AppTheme.colors.tint)
  }

  /**
   * The state is built inline and the callbacks ignore every action, so this rendering shows
   * DefaultLprState for vehicle 1 and never changes.
   */
  val Lambda4: @Composable () -> Unit = {
    ManageVehicleScreen(
      state = ManageVehicleState(
        mode = ManageVehicleMode.DefaultLprState(
          vehicleId = 1L,
          isOutlinedTextFields = false,
        ), ),
      onAction = {},
      onStateClicked = {},
      onBackClicked = {},
    )
  }

  /**
   * Uses a null vehicleId, outlined text fields and NetworkState.NONE, so it renders the
   * not-enrolled LprEnrolled layout.
   */
  val Lambda5: @Composable () -> Unit = {
    ManageVehicleScreen(
      state = ManageVehicleState(
        mode = ManageVehicleMode.LprEnrolled(
          vehicleEnrolled = false,
          vehicleId = null,
          isOutlinedTextFields = true,
        ),
        networkState = NetworkState.NONE, ),
      onAction = {},
      onStateClicked = {},
      onBackClicked = {},
    )
  }
}
