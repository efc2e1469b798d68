/*
 * Turns a current LorvoTorViewModel.ViewState and an incoming action into the next view state for
 * a parking-session detail screen. The nested data classes are the actions, each carrying its
 * result (usually a Resource) as the payload of the Action base class. reduce switches on the
 * concrete action type and copies only the fields that action owns into a new state. Most results
 * are wrapped in Event before being stored, and no state is kept between calls, so the output
 * depends only on the two arguments.
 */
package app.lorvotor

import app.base.Action
import payment.PaymentMethodType
import app.util.Event
import io.parking.core.config.AppSettings
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.session.Session
import io.parking.core.data.session.SessionService
import io.parking.core.data.session.opensession.OpenSessionDetails
import io.parking.core.data.user.User
import io.parking.core.data.user.UserService
import io.parking.core.data.wallet.Wallet

class SessionDetailReducer{

    /**
     * Every action reduce recognises is declared here. An Action subclass not listed in reduce's
     * when falls through and leaves the state unchanged.
     */
    companion object Actions {
        data class ActionDefault (val appInfo: AppInfo) : Action<AppInfo>(appInfo)

        data class ActionLoadSession (
            val resource: Resource<Session>?) : Action<Resource<Session>?>(resource)

        data class ActionLoadOpenSession (
            val resource: Resource<OpenSessionDetails>?) : Action<Resource<OpenSessionDetails>?>(resource)

        data class ActionReceiptRequest(val resource:Resource<Any>?):Action<Resource<Any>?>(resource)

        data class ActionSavedLorvoTorSessionsRequest(val savedLorvoTor:Resource<List<SessionService.QPSavedSessionResponse>>?) : Action<Resource<List<SessionService.QPSavedSessionResponse>>?>(savedLorvoTor)

        data class ActionStopParkingRequest(
            val resource:Resource<SessionService.StopResponse>?) : Action<Resource<SessionService.StopResponse>?>(resource)

        data class ActionLoadUserRequest (val resource: Resource<User>?) : Action<Resource<User>?>(resource)

        data class ActionAddValidationRequest(val resource:Resource<Session>?):Action<Resource<Session>?>(resource)

        data class ActionUpdateEmailRequest(val  resource: Resource<UserService.UserUpdates>?):Action<Resource<UserService.UserUpdates>?>(resource)

        data class ActionAppSettingsLoaded(val appSettings:AppSettings):Action<AppSettings>(appSettings)

        data class ActionQuoteLoaded(val quoteRequest:QuoteInfo):Action<QuoteInfo>(quoteRequest)

        /**
         * The optional data argument is not forwarded: the Action base always receives null, so
         * reduce only uses this action's type.
         */
        data class ActionRequestQuote(val data:Any? = null):Action<Any?>(null)

        data class ActionClearQuote(val data:Any? = null):Action<Any?>(null)

        data class ActionCardsRequest(val cards:Resource<List<Card>>?):Action<Resource<List<Card>>?>(cards)

        data class ActionWalletsRequest(val wallets:Resource<List<Wallet>>?):Action<Resource<List<Wallet>>?>(wallets)

        data class ActionError(val errorType:ErrorInfo?):Action<ErrorInfo?>(errorType)

        /**
         * Quote fields that ActionQuoteLoaded copies one-to-one into the view state's same-named
         * properties.
         */
        data class QuoteInfo(val quoteId: Long,
                                    val zoneId: Long, val zoneName: String,
                                    val zoneNumber: String,
                                    val spaceOrLPN: String,
                                    val smsEnabled:Boolean,
                             val isCommercialZone:Boolean,
                             val isWalletOnly:Boolean)

        /**
         * errorMessage defaults to null, so reduce then also sets serverErrorMessage to null.
         */
        data class ErrorInfo(val errorType: LorvoTorViewModel.ViewState.ErrorType,
                             val errorMessage: String? = null)



    }

    data class AppInfo(val isSingleZone:Boolean=false)

    /**
     * Each branch copies the incoming state, never the newState built earlier in the same call.
     * Any action no branch matches, or any branch skipped by its null check, returns the input
     * state unchanged.
     */
    fun reduce(state:LorvoTorViewModel.ViewState,  action:Action<*>): LorvoTorViewModel.ViewState{
        var newState= state
        when (action) {
            is Actions.ActionDefault->{
                val appInfo:AppInfo?=action.payload
                if(appInfo !=null) {
                    var isSingleZone=appInfo.isSingleZone
                    newState = state.copy(isSingleZone = isSingleZone)
                }
            }
            is Actions.ActionLoadSession -> {
                val sessionDetails=action.payload
                if(sessionDetails !=null)
                    newState = state.copy(session = Event(sessionDetails))
            }

            is Actions.ActionLoadOpenSession->{
                val openSessionDetails=action.payload
                if(openSessionDetails !=null) {
                    newState = state.copy(openSession = Event(openSessionDetails))
                }
            }

            is Actions.ActionReceiptRequest->{
                val receiptRequest=action.payload
                if(receiptRequest !=null) {
                    newState = state.copy(receiptRequest = Event(receiptRequest))
                }
            }
            is Actions.ActionSavedLorvoTorSessionsRequest->{
                val savedLorvoTorRequest=action.payload
                if(savedLorvoTorRequest !=null){
                    newState = state.copy(savedLorvoTorSessionsRequest =Event(savedLorvoTorRequest))
                }
            }
            is Actions.ActionStopParkingRequest->{
                val stopParkingRequest=action.payload
                if(stopParkingRequest !=null) {
                    //update the session status
                    val sessionResponse=stopParkingRequest.data
                    // When the stop response has data, its session is wrapped as a SUCCESS
                    // Resource so the session field reflects the ended session. When data is null,
                    // for example while the stop request has no body yet, session is set to null
                    // rather than kept.
                    val sessionEndRequest=if (sessionResponse !=null) Resource(Status.SUCCESS,sessionResponse.session) else null
                    newState = state.copy(stopParkingRequest = Event(stopParkingRequest),
                            session = if (sessionEndRequest!=null) Event(sessionEndRequest) else null)
                }
            }
            is Actions.ActionLoadUserRequest->{
                val userRequest=action.payload
                if(userRequest !=null) {
                    newState = state.copy(user = Event(userRequest))
                }

            }

            is Actions.ActionAddValidationRequest->{
                val sessionRequest=action.payload
                if (sessionRequest !=null){
                    newState= state.copy(session = Event(sessionRequest),addValidationRequest =Event(sessionRequest) )
                    // On SUCCESS both session and addValidationRequest are replaced. On any other
                    // status only addValidationRequest changes, so a failed or pending validation
                    // leaves the previously shown session in place.
                    newState= if (sessionRequest.status== Status.SUCCESS)
                        state.copy(session = Event(sessionRequest),addValidationRequest =Event(sessionRequest) )
                    else
                        state.copy(addValidationRequest = Event(sessionRequest))
                }
            }

            is Actions.ActionUpdateEmailRequest->{
                val receiptRequest=action.payload
                if(receiptRequest !=null) {
                    newState = state.copy(updateEmailRequest = Event(receiptRequest))
                }

            }

            is Actions.ActionAppSettingsLoaded->{
                //handle app settings when loaded
                val appSettings=action.appSettings
                // An unknown or unparseable gatedFundingOptionType makes fromString yield null,
                // and the gated payment type then falls back to Card.
                val gatedPaymentType:PaymentMethodType = PaymentMethodType.fromString(appSettings.featureFlags.gatedFundingOptionType) ?: PaymentMethodType.Card
                newState = state.copy(locationPhrase = action.payload?.location_phrase(),
                        gatedPaymentType = gatedPaymentType)
            }

            is Actions.ActionQuoteLoaded ->{
                val quote=action.payload
                // Each quote field is copied with a safe call, so a null payload sets all eight
                // quote fields in the state to null.
                newState = state.copy(quoteId = quote?.quoteId, zoneId = quote?.zoneId,
                        zoneName = quote?.zoneName, zoneNumber = quote?.zoneNumber,
                        spaceOrLPN = quote?.spaceOrLPN,
                        smsEnabled = quote?.smsEnabled,
                        isCommercialZone = quote?.isCommercialZone,
                        isWalletOnly = quote?.isWalletOnly)
            }

            is Actions.ActionClearQuote,is Actions.ActionRequestQuote->{
                newState = state.copy(quoteId =null, zoneId = null, zoneName = null,
                zoneNumber = null, spaceOrLPN = null)
            }

            is Actions.ActionCardsRequest->{
                val cards=action.payload
                // Unlike the other result branches, a null payload here is not ignored: it clears
                // cards to null. A non-null list resource is wrapped in an Event.
                newState = state.copy(cards = cards?.let { Event(it) })

            }


            is Actions.ActionWalletsRequest->{
                val walletsRequest =action.payload
                // Same rule as cards: a null payload clears the wallets field, otherwise the
                // resource is stored wrapped in an Event.
                newState = state.copy(wallets = walletsRequest?.let { Event(it) })
            }

            is Actions.ActionError->{
                val errorInfo=action.payload as ErrorInfo

                // Both fields are overwritten together, so an error without a message also clears
                // any earlier serverErrorMessage.
                newState = state.copy(errorType = errorInfo.errorType,
                        serverErrorMessage = errorInfo.errorMessage)
            }

        }

        /**
         * Returns either the single copy made by the matching branch or the untouched input state.
         */
        return newState
    }

}
