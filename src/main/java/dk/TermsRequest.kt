package dk

import com.google.gson.annotations.SerializedName

/** Body of POST api/terms/accept: the terms version the user accepted. */
data class TermsRequest(@SerializedName("version") val version: Long)
