/*
 * Function object that wraps each Resource of saved session responses in
 * ActionSavedLorvoTorSessionsRequest, reduces it against the view model's current viewState, and
 * passes the reduced result to updateState.
 */
package app.lorvotor

import io.parking.core.data.Resource
import io.parking.core.data.session.SessionService

internal class SavedSessionsHandler(private val viewModel: LorvoTorViewModel) :
    (Resource<List<SessionService.QPSavedSessionResponse>>) -> Unit {

    override fun invoke(savedSessions: Resource<List<SessionService.QPSavedSessionResponse>>) {
        val reduceResponse = viewModel.reducer.reduce(
            viewModel.viewState,
            SessionDetailReducer.Actions.ActionSavedLorvoTorSessionsRequest(savedSessions)
        )
        viewModel.updateState(reduceResponse)
    }
}
