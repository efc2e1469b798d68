/*
 * Keeps terms documents in sync between the server and the local Room cache, and tracks a per-user
 * flag that records whether unaccepted documents are pending. Fetched lists pass through
 * `insertDocuments`, which stamps them before saving. Unaccepted lists go through
 * `insertUnacceptedDocuments`, which also sets the flag. `acceptDocs` clears the flag once the
 * server confirms. `getTermsStatus` reads the flag back for the current user.
 */
package io.parking.core.data.termsconditions

import io.reactivex.disposables.Disposable

import androidx.lifecycle.LiveData

import logging.Logger

import io.parking.core.data.AppExecutors
import io.parking.core.data.CachePolicy
import io.parking.core.data.NetworkBoundResource
import io.parking.core.data.NetworkUnboundResource
import io.parking.core.data.Resource
import io.parking.core.data.auth.AuthService
import io.parking.core.data.auth.TokenClient
import io.parking.core.data.toScheduler
import io.parking.core.data.user.UserDao
import io.parking.core.data.usersettings.UserSettingsProvider
import io.reactivex.Flowable
import io.reactivex.Single

class TermsAndConditionsRepository(
    private val appExecutors: AppExecutors,
    private val dao: TermsAndConditionsDao,
    private val userDao: UserDao,
    private val service: TermsAndConditionsService,
    private val settingsProvider: UserSettingsProvider,
    private val tokenClient: TokenClient,
    private val authService: AuthService
) {

    /**
     * Holds the subscription from the latest `updateDocuments` call.
     */
    private var updateDocsDisposable: Disposable? = null

    /**
     * Stamps every document with the current time before the insert, so the rows pass the `since`
     * filter in `getDocuments`.
     */
    private fun insertDocuments(list: List<TermsAndConditions>) {
        list.forEach {
            it.updated = System.currentTimeMillis()
        }
        dao.insert(*list.toTypedArray())
    }

    /**
     * Without authentication, an initial token is requested first, and the documents are fetched
     * inside `flatMap` once it arrives.
     */
    private fun updateDocuments(authenticated: Boolean) {
        val request: Flowable<List<TermsAndConditions>>
        if (authenticated) {
            request = authService.getDocumentsAsync().toFlowable()
        } else {
            request =
                tokenClient.requestInitial().flatMap { authService.getDocumentsAsync().toFlowable() }
        }
        // Failures are only logged, which leaves the cache untouched.
        updateDocsDisposable = request
            .subscribeOn(appExecutors.networkIO().toScheduler())
            .observeOn(appExecutors.networkIO().toScheduler())
            .doOnCancel { updateDocsDisposable?.dispose() }
            .subscribe(
                { insertDocuments(it) },
                { Logger.log("Getting documents failed ${it.message}") }
            )
    }

    /**
     * Only after the server accepts the POST is the current user's flag cleared. If no user is
     * stored, nothing changes locally.
     */
    fun acceptDocs(ids: List<String>): Disposable {
        return service.postAccepted(AcceptedDocs(ids))
            .subscribeOn(appExecutors.networkIO().toScheduler())
            .observeOn(appExecutors.networkIO().toScheduler())
            .subscribe(
                {
                    // Runs on the network scheduler, so the DAO read happens off the main thread.
                    val user = userDao.getUser()
                    val id = user?.id?.toLong()
                    if (id != null) {
                        settingsProvider.setTermsUpdated(id, false)
                    }
                },
                { Logger.log("Accepting documents failed: ${it.message}") }
            )
    }

    /**
     * Returns the terms documents as LiveData, always refetching them from the network and
     * caching them in the DB.
     */
    fun getDocuments(): LiveData<Resource<List<TermsAndConditions>>> =
        object : NetworkBoundResource<List<TermsAndConditions>, List<TermsAndConditions>>(appExecutors) {
            // Stored results are stamped through `insertDocuments`, so they stay visible to
            // `loadFromDb`.
            override fun saveCallResult(item: List<TermsAndConditions>) = insertDocuments(item)
            // Always fetches, so the database copy is only shown until the network result is
            // saved.
            override fun shouldFetch(data: List<TermsAndConditions>?) = true
            // Only rows stamped at or after `CachePolicy.DAYS_30.minValidTime()` are loaded.
            override fun loadFromDb() = dao.getDocuments(CachePolicy.DAYS_30.minValidTime())
            override fun createCall() = service.getDocuments()
        }.asLiveData()

    /**
     * Emits the flag stored for the current user's id. It is true while unaccepted documents were
     * last reported.
     */
    fun getTermsStatus(): Single<Boolean> {
        return userDao.getUserId().map { settingsProvider.getTermsUpdated(it) }
    }

    /**
     * Served straight from the network with no database step, so nothing here sets the flag.
     */
    fun getUnacceptedDocuments(): LiveData<Resource<List<TermsAndConditions>>> =
        object : NetworkUnboundResource<List<TermsAndConditions>>(appExecutors) {
            override fun createCall() = service.getUnacceptedDocuments()
        }.asLiveData()

    /**
     * An empty list means everything is accepted, so the flag is cleared and nothing is stored. A
     * non-empty list sets the flag and caches the documents.
     */
    fun insertUnacceptedDocuments(unacceptedDocs: List<TermsAndConditions>) {
        if (unacceptedDocs.isEmpty()) {
            val user = userDao.getUser()
            val id = user?.id?.toLong()
            if (id != null) {
                settingsProvider.setTermsUpdated(id, false)
            }
            return
        }
        val user = userDao.getUser()
        val id = user?.id?.toLong()
        if (id != null) {
            settingsProvider.setTermsUpdated(id, true)
        }
        insertDocuments(unacceptedDocs)
    }

    /**
     * The unaccepted list is only requested when authenticated, while the full document list is
     * refreshed in both cases.
     */
    fun updateAllDocuments(authenticated: Boolean) {
        if (authenticated) {
            updateUnacceptedDocuments()
        }
        updateDocuments(authenticated)
    }

    fun updateUnacceptedDocuments(): Disposable {
        return service.getUnacceptedDocumentsAsync().toFlowable()
            .subscribeOn(appExecutors.networkIO().toScheduler())
            .observeOn(appExecutors.networkIO().toScheduler())
            .subscribe(
                { insertUnacceptedDocuments(it) },
                { Logger.log("Getting documents failed ${it.message}") }
            )
    }
}
