/*
 * Defines the analytics payload that Gson turns into JSON, keyed by the SerializedName strings
 * rather than the Kotlin property names. Callers fill the identity, merchant and cue fields
 * through the nested builder's chained with methods. They then call build, which rejects missing
 * or empty required values before it constructs the object. Counter and haptics fields start at
 * zero or false in the builder and stay mutable on the result, so they can be updated after
 * building.
 */
package haptics.events

import com.google.gson.annotations.SerializedName

/**
 * Identity and merchant fields are read-only once built. time, insertId, endTime, cueVersion and
 * every counter and haptics field are var, so a built instance can be updated in place. As a data
 * class, equals and hashCode compare merchantCategoryCode by array reference, not by its elements.
 */
data class Properties(
    @SerializedName("token")
    val token: String,
    @SerializedName("time")
    var time: Long,
    @SerializedName("distinct_id")
    val distinctId: String,
    @SerializedName("insert_id")
    var insertId: String,
    @SerializedName("startTime")
    val startTime: String,
    @SerializedName("endTime")
    var endTime: String,
    @SerializedName("sdkVersion")
    val sdkVersion: String,
    @SerializedName("applicationId")
    val applicationId: String,
    @SerializedName("merchantName")
    val merchantName: String,
    @SerializedName("merchantId")
    val merchantId: String,
    @SerializedName("mcc")
    val merchantCategoryCode: Array<String>,
    @SerializedName("country")
    val country: String,
    @SerializedName("city")
    val city: String?,
    @SerializedName("cueName")
    val cueName: String,
    @SerializedName("cueVersion")
    var cueVersion: String,
    @SerializedName("failure")
    var failure: Int,
    @SerializedName("success")
    var success: Int,
    @SerializedName("total")
    var total: Int,
    @SerializedName("animationOnly")
    var animationOnly: Int,
    @SerializedName("soundOnly")
    var soundOnly: Int,
    @SerializedName("animationAndSound")
    var animationAndSound: Int,
    @SerializedName("animationFailure")
    var animationFailure: Int,
    @SerializedName("soundFailure")
    var soundFailure: Int,
    @SerializedName("animationAndSoundFailure")
    var animationAndSoundFailure: Int,
    @SerializedName("unknownFailure")
    var unknownFailure: Int,
    @SerializedName("mutedPlay")
    var mutedPlay: Int,
    @SerializedName("hapticsEnabled")
    var hapticsEnabled: Boolean,
    @SerializedName("hapticsSupported")
    var hapticsSupported: Boolean,
    @SerializedName("hapticsPlay")
    var hapticsPlay: Int
) {
    // Declared in the body rather than the constructor, so it is left out of equals, hashCode,
    // toString and copy. Gson still writes it as "channel": "Android" because it serializes
    // fields.
    @SerializedName("channel")
    private val channel = "Android"

    // Every field is nullable or defaulted, so a builder can start empty. The counters and haptics
    // flags have no with method. They can only be set through these constructor arguments, and
    // otherwise reach build as 0 or false.
    class PropertiesBuilder(
        private var token: String? = null,
        private var time: Long? = null,
        private var distinctId: String? = null,
        private var insertId: String? = null,
        private var startTime: String? = null,
        private var endTime: String? = null,
        private var sdkVersion: String? = null,
        private var applicationId: String? = null,
        private var merchantName: String? = null,
        private var merchantId: String? = null,
        private var merchantCategoryCode: Array<String>? = null,
        private var country: String? = null,
        private var city: String? = null,
        private var cueName: String? = null,
        private var cueVersion: String? = null,
        private var failure: Int = 0,
        private var success: Int = 0,
        private var total: Int = 0,
        private var animationOnly: Int = 0,
        private var soundOnly: Int = 0,
        private var animationAndSound: Int = 0,
        private var animationFailure: Int = 0,
        private var soundFailure: Int = 0,
        private var animationAndSoundFailure: Int = 0,
        private var unknownFailure: Int = 0,
        private var mutedPlay: Int = 0,
        private var hapticsEnabled: Boolean = false,
        private var hapticsSupported: Boolean = false,
        private var hapticsPlay: Int = 0
    ) {
        /**
         * Each with method stores its argument and returns this same builder, so calls chain and a
         * later call for the same field overwrites the earlier value.
         */
        fun withToken(token: String): PropertiesBuilder {
            this.token = token
            return this
        }

        fun withTime(value: Long): PropertiesBuilder {
            this.time = value
            return this
        }

        fun withDistinctId(distinctId: String): PropertiesBuilder {
            this.distinctId = distinctId
            return this
        }

        fun withInsertId(insertId: String): PropertiesBuilder {
            this.insertId = insertId
            return this
        }

        fun withStartTime(startTime: String): PropertiesBuilder {
            this.startTime = startTime
            return this
        }

        fun withEndTime(endTime: String): PropertiesBuilder {
            this.endTime = endTime
            return this
        }

        fun withSdkVersion(sdkVersion: String): PropertiesBuilder {
            this.sdkVersion = sdkVersion
            return this
        }

        fun withApplicationId(applicationId: String): PropertiesBuilder {
            this.applicationId = applicationId
            return this
        }

        fun withMerchantName(merchantName: String): PropertiesBuilder {
            this.merchantName = merchantName
            return this
        }

        fun withMerchantId(merchantId: String): PropertiesBuilder {
            this.merchantId = merchantId
            return this
        }

        fun withMerchantCategoryCode(merchantCategoryCode: Array<String>): PropertiesBuilder {
            this.merchantCategoryCode = merchantCategoryCode
            return this
        }

        fun withCountry(country: String): PropertiesBuilder {
            this.country = country
            return this
        }

        /**
         * Unlike the other setters, this one accepts null, and build never checks city, so a null
         * city is passed straight through to Properties.
         */
        fun withCity(value: String?): PropertiesBuilder {
            this.city = value
            return this
        }

        fun withCueName(cueName: String): PropertiesBuilder {
            this.cueName = cueName
            return this
        }

        fun withCueVersion(cueVersion: String): PropertiesBuilder {
            this.cueVersion = cueVersion
            return this
        }

        /**
         * Checks run in the order written. The first failing require throws
         * IllegalArgumentException with that field's message, and later fields are not examined.
         */
        fun build(): Properties {
            // isNotEmpty only rejects zero-length text, so a value such as a single space passes.
            require(token != null && token!!.isNotEmpty()) { "token must be initialized" }
            // Zero and negative times are rejected, so withTime(0) makes build throw with "time
            // must be initialized".
            require(time != null && time!! > 0) { "time must be initialized" }
            require(distinctId != null && distinctId!!.isNotEmpty()) { "distinctId must be initialized" }
            require(startTime != null && startTime!!.isNotEmpty()) { "startTime must be initialized" }
            require(endTime != null && endTime!!.isNotEmpty()) { "endTime must be initialized" }
            require(sdkVersion != null && sdkVersion!!.isNotEmpty()) { "sdkVersion must be initialized" }
            require(applicationId != null && applicationId!!.isNotEmpty()) { "applicationId must be initialized" }
            require(merchantName != null && merchantName!!.isNotEmpty()) { "merchantName must be initialized" }
            require(merchantId != null && merchantId!!.isNotEmpty()) { "merchantId must be initialized" }
            // An empty array fails here just like a missing one, so at least one category code is
            // required.
            require(merchantCategoryCode != null && merchantCategoryCode!!.isNotEmpty()) { "merchantCategoryCode must be initialized with size > 0" }
            require(country != null && country!!.isNotEmpty()) { "country must be initialized with size > 0" }
            require(cueName != null && cueName!!.isNotEmpty()) { "cueName must be initialized" }
            require(cueVersion != null && cueVersion!!.isNotEmpty()) { "cueVersion must be initialized" }

            // The !! operators are needed because the fields are mutable properties, which Kotlin
            // cannot smart-cast after the require checks.
            return Properties(
                token = token!!,
                time = time!!,
                distinctId = distinctId!!,
                insertId = insertId!!,
                startTime = startTime!!,
                endTime = endTime!!,
                sdkVersion = sdkVersion!!,
                applicationId = applicationId!!,
                merchantName = merchantName!!,
                merchantId = merchantId!!,
                merchantCategoryCode = merchantCategoryCode!!,
                country = country!!,
                city = city,
                cueName = cueName!!,
                cueVersion = cueVersion!!,
                failure = failure,
                success = success,
                total = total,
                animationOnly = animationOnly,
                soundOnly = soundOnly,
                animationAndSound = animationAndSound,
                animationFailure = animationFailure,
                soundFailure = soundFailure,
                animationAndSoundFailure = animationAndSoundFailure,
                unknownFailure = unknownFailure,
                mutedPlay = mutedPlay,
                hapticsEnabled = hapticsEnabled,
                hapticsSupported = hapticsSupported,
                hapticsPlay = hapticsPlay
            )
        }
    }
}
