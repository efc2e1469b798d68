/*
 * Renders the add/edit vehicle screen as a stateless composable. What it shows comes from a
 * ManageVehicleState, and user input goes back as ManageVehicleAction values through onAction;
 * province selection and back navigation use their own callbacks instead. ManageVehicleScreen
 * derives the toolbar title from the mode, lays out a scrolling form above bottom buttons, and
 * then composes whichever dialog state.visibleDialog names. The form is split into
 * MainTextFieldsSection and RentalCarSection, with SwitchListItem drawing the rental toggle row.
 * Read-only fields are disabled and react to taps through a clickable modifier rather than to
 * typing.
 */
package manageVehicle

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import app.parking.ui.PassLoadingButton
import app.parking.ui.PassOutlinedTextField
import app.parking.ui.PassSwitch
import app.parking.ui.PassTextField
import app.parking.ui.horizontalSpacer
import app.parking.ui.verticalSpacer
import app.ui.theme.PassTheme
import dialogs.showInfoAlertDialog
import effects.ScreenEffects
import io.parking.core.R
import manageVehicle.ManageVehicleMode.DefaultLprState
import manageVehicle.ManageVehicleMode.LprEnrolled
import org.threeten.bp.LocalDate
import pickers.AllowAllDates
import pickers.DatePickerModal
import pickers.TimePickerModal
import toolbars.renderBasicToolbar
import ui.composables.containers.PassScaffold

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ManageVehicleScreen(
    state: ManageVehicleState,
    onAction: (ManageVehicleAction) -> Unit,
    onStateClicked: () -> Unit,
    onBackClicked: () -> Unit
) {
    ScreenEffects()
    PassScaffold(
        topBar = {
            val title = when {
                // The base title depends only on whether the mode carries an id: edit when it
                // does, add when it does not.
                state.mode.hasId -> R.string.edit_vehicle
                else -> R.string.add_vehicle
            }.let {
                // An LprEnrolled mode whose vehicle is not yet enrolled overrides the base title.
                // For example, hasId true with vehicleEnrolled false gives enroll_in_lpr rather
                // than edit_vehicle. A DefaultLprState mode keeps the base title unchanged.
                when(state.mode) {
                    is DefaultLprState -> it
                    is LprEnrolled -> {
                        if (state.mode.vehicleEnrolled) it else R.string.enroll_in_lpr
                    }
                }
            }

            renderBasicToolbar(
                title = stringResource(title),
                onNavigateBack = onBackClicked,
                useBoltIcon = true
            )
        }
    ) { innerPaddings ->
        Column(modifier = Modifier.fillMaxSize().padding(innerPaddings), horizontalAlignment = CenterHorizontally) {
            // weight(1f) makes this scrolling column take all height left over in the outer
            // column, so the buttons below stay pinned at the bottom while only the form scrolls.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(
                        start = PassTheme.spacing.medium,
                        end = PassTheme.spacing.medium,
                        top = PassTheme.spacing.medium,
                        bottom = PassTheme.spacing.small
                    )
            ) {
                // The main text fields come first, then the rental section; the extra block under
                // it shows only when the mode does not hide extra fields and isEnrollInLpr is
                // non-null.
                MainTextFieldsSection(state = state, onAction = onAction, onStateClicked = onStateClicked)

                if (state.mode.hideExtraFields) {
                    // Nothing is rendered here for this mode
                }

                verticalSpacer(size = PassTheme.spacing.medium)

                RentalCarSection(state = state, onAction = onAction)

                // Both conditions must hold. A null isEnrollInLpr keeps the block hidden even in a
                // mode that shows extra fields.
                AnimatedVisibility(visible = !state.mode.hideExtraFields && state.isEnrollInLpr != null) {
                    ManageVehicleContentLambda(state, onAction).invoke(this)
                }
            }

            // The network loading flag is handed to the button through its isAuthenticated
            // parameter; tapping dispatches Save and nothing else.
            PassLoadingButton(
                buttonText = stringResource(R.string.your_vehicles),
                isAuthenticated = state.networkState.isLoading(),
                buttonContentPadding = PaddingValues(all = PassTheme.spacing.medium),
                onClick = { onAction(ManageVehicleAction.Save) }
            )

            // Delete is offered only for a mode with an id. Its padding leaves out the top because
            // the Save button above already pads all sides.
            if (state.mode.hasId) {
                PassLoadingButton(
                    buttonText = stringResource(R.string.delete),
                    isAuthenticated = state.networkState.isLoading(),
                    buttonContentPadding = PaddingValues(
                        start = PassTheme.spacing.medium,
                        end = PassTheme.spacing.medium,
                        bottom = PassTheme.spacing.medium
                    ),
                    onClick = { onAction(ManageVehicleAction.Delete) }
                )
            }
        }
    }

    // Dialogs are composed after the scaffold, outside its layout, and only the one matching
    // state.visibleDialog appears. Each dismiss goes through ErrorDismissLambda with the same
    // onAction.
    when (val dialog = state.visibleDialog) {
        is RentalAction.EndRentalDate -> DatePickerModal(
            { date: LocalDate? ->
                if (date != null) {
                    // A null date from the picker is dropped, so no SetDate is dispatched in that
                    // case.
                    onAction(ManageVehicleAction.SetDate(date))
                }
            },
            ErrorDismissLambda(onAction),
            dialog.initial,
            AllowAllDates
        )

        is RentalAction.EndRentalTime -> TimePickerModal(
            { hour: Int, minute: Int -> onAction(ManageVehicleAction.SetTime(hour, minute)) },
            ErrorDismissLambda(onAction),
            dialog.hour,
            dialog.minute
        )

        is RentalAction.RentalInfo -> showInfoAlertDialog(
            ErrorDismissLambda(onAction),
            stringResource(R.string.rental_car_info)
        )

        RentalAction.EnrollInLprInfo -> showInfoAlertDialog(
            ErrorDismissLambda(onAction),
            stringResource(R.string.info_message)
        )

        // None and any other value compose no dialog.
        RentalAction.None -> Unit

        else -> Unit
    }
}

@Composable
private fun MainTextFieldsSection(
    state: ManageVehicleState,
    onAction: (action: ManageVehicleAction) -> Unit,
    onStateClicked: () -> Unit
) {
    // spacedBy puts a medium gap between each pair of fields, so no spacers are needed here.
    Column(
        verticalArrangement = Arrangement.spacedBy(PassTheme.spacing.medium)
    ) {

        // The plate field shows its error text only when plateNumberError holds a string resource
        // id; a null id gives no supporting text.
        ManageVehicleTextField(
            value = state.plateNumber,
            label = stringResource(R.string.plate_number),
            isError = state.hasPlateNumberError(),
            supportingText = state.plateNumberError?.let { stringResource(it) },
            onValueChange = { plate: String -> onAction(ManageVehicleAction.SetLicensePlate(plate)) },
            outlined = state.mode.isOutlinedTextFields,
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
        )

        // Inside with(state), mode, isProvinceOrStateError and getProvinceOrStateText resolve
        // against the state.
        with(state) {
            val province = stringResource(R.string.province_or_state)
            val provinceError = stringResource(R.string.invalid_province_or_state)
            val colorDrawable = getProvinceOrStateText()

            // The field is disabled and its onValueChange ignores input; the province can change
            // only through the tap handled by clickable, which calls onStateClicked. clip comes
            // before clickable so the tap ripple follows the small shape.
            ManageVehicleTextField(
                value = colorDrawable,
                label = province,
                modifier = Modifier
                    .clip(PassTheme.shapes.small)
                    .clickable(onClick = { onStateClicked() }),
                outlined = mode.isOutlinedTextFields,
                isError = isProvinceOrStateError,
                supportingText = provinceError,
                onValueChange = { },
                enabled = false
            )
        }

        if (state.mode.hideExtraFields) {
            // Nothing is rendered here for this mode
        }

        // The nickname field sets no error state and uses default keyboard options.
        ManageVehicleTextField(
            outlined = state.mode.isOutlinedTextFields,
            value = state.nickname,
            label = stringResource(R.string.vehicle_nickname),
            onValueChange = { name: String -> onAction(ManageVehicleAction.SetNickname(name)) },
            singleLine = true
        )
    }
}

@Composable
private fun ManageVehicleTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    outlined: Boolean,
    modifier: Modifier = Modifier,
    isError: Boolean = false,
    supportingText: String? = null,
    enabled: Boolean = true,
    singleLine: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default
) {
    // One entry point for both field styles. The outlined variant receives supportingText as
    // errorText, and the plain one receives it as supportingText.
    when {
        outlined -> PassOutlinedTextField(
            modifier = modifier,
            value = value,
            onValueChange = onValueChange,
            label = label,
            isError = isError,
            errorText = supportingText,
            enabled = enabled,
            singleLine = singleLine,
            keyboardActions = keyboardActions,
            keyboardOptions = keyboardOptions
        )
        else -> PassTextField(
            modifier = modifier,
            value = value,
            onValueChange = onValueChange,
            label = label,
            isError = isError,
            supportingText = supportingText,
            enabled = enabled,
            singleLine = singleLine,
            keyboardActions = keyboardActions,
            keyboardOptions = keyboardOptions
        )
    }
}

@Composable
private fun ColumnScope.RentalCarSection(state: ManageVehicleState, onAction: (action: ManageVehicleAction) -> Unit) {
    // The switch reports its new checked value as SetSaving. The row's info button dispatches
    // SetError with RentalAction.RentalInfo.
    SwitchListItem(
        checked = state.isRental,
        onCheckedChange = { isRental -> onAction(ManageVehicleAction.SetSaving(isRental)) },
        text = stringResource(R.string.rental_car),
        onClick = { onAction(ManageVehicleAction.SetError(RentalAction.RentalInfo)) },
        modifier = Modifier.fillMaxWidth(),
        trailingIcon = R.drawable.ic_rental_car
    )
    // Return date and time appear only while isRental is true, and they animate in and out with
    // the switch.
    AnimatedVisibility(visible = state.isRental) {
        // Alignment.End together with fractional width indents the two return fields to the right
        // under the switch row.
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.End) {
            verticalSpacer(size = PassTheme.spacing.small)
            // The date field is display-only, showing formatEndRentalDate(); a tap runs the lambda
            // built from onAction and state.
            PassOutlinedTextField(
                modifier = Modifier
                    .fillMaxWidth(fraction = .8f)
                    .clip(PassTheme.shapes.small)
                    .clickable(onClick = RentalInfoClickLambda(onAction, state)),
                value = state.formatEndRentalDate(),
                onValueChange = { },
                label = stringResource(R.string.return_date),
                enabled = false,
                trailingIcon = {
                    Icon(painter = painterResource(id = R.drawable.ic_calendar), contentDescription = null)
                }
            )
            verticalSpacer(size = PassTheme.spacing.small)
            // The time text is formatted with the current Android context, so its rendering can
            // vary with the device context. Like the date field, it is display-only and reacts to
            // taps.
            PassOutlinedTextField(
                value = state.formatEndRentalTime(LocalContext.current),
                onValueChange = { },
                label = stringResource(R.string.return_time),
                modifier = Modifier
                    .fillMaxWidth(fraction = .8f)
                    .clip(PassTheme.shapes.small)
                    .clickable(onClick = EndRentalClickLambda(onAction, state)),
                enabled = false,
                trailingIcon = {
                    Icon(painter = painterResource(id = R.drawable.ic_clock), contentDescription = null)
                }
            )
        }
    }
}

@Composable
private fun SwitchListItem(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    @DrawableRes trailingIcon: Int? = null,
) {
    // The row's layout is the switch, a spacer, a weighted label area, and then the info button.
    Row(modifier = modifier, verticalAlignment = CenterVertically) {
        // A null onCheckedChange is replaced with a no-op, so PassSwitch always receives a
        // callback.
        PassSwitch(
            isChecked = checked,
            onCheckedChange = onCheckedChange ?: {}
        )

        horizontalSpacer(size = PassTheme.spacing.small)

        // weight(1f) lets the label area take the remaining width, which pushes the info button to
        // the row's end.
        Row(
            verticalAlignment = CenterVertically,
            modifier = Modifier.weight(weight = 1f)
        ) {
            Text(text = text)

            // The icon and the spacer before it appear only when a drawable id is given.
            trailingIcon?.let {
                horizontalSpacer(size = PassTheme.spacing.small)
                Icon(
                    painter = painterResource(id = it),
                    contentDescription = null,
                    tint = PassTheme.colors.iconTint
                )
            }
        }

        // The info button is always present and runs onClick independently of the switch.
        IconButton(onClick = onClick) {
            Icon(painter = painterResource(id = R.drawable.ic_info), contentDescription = null)
        }
    }

}
