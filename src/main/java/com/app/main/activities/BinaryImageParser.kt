/*
 * Reads one JSON object describing a binary image from a crash report and builds the report's
 * immutable binary-image model from it. It walks the object's fields once and keeps each
 * recognised value in a nullable local. Unknown fields are skipped, so field order in the input
 * does not matter. Once the object is closed, it checks that baseAddress, size and name were all
 * seen and throws IllegalStateException naming any that are absent, while uuid stays optional.
 */
package com.app.main.activities

import android.util.Base64
import android.util.JsonReader

import com.google.firebase.crashlytics.internal.model.AutoValue_CrashlyticsReport_Session_Event_Application_Execution_BinaryImage
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform.ObjectParser

import java.io.IOException
import java.util.Objects

object BinaryImageParser : ObjectParser<AutoValue_CrashlyticsReport_Session_Event_Application_Execution_BinaryImage> {
    @Throws(IOException::class)
    override fun parse(reader: JsonReader): AutoValue_CrashlyticsReport_Session_Event_Application_Execution_BinaryImage {
        val encoder = CrashlyticsReportJsonTransform.CRASHLYTICS_REPORT_JSON_ENCODER
        var baseAddress: Long? = null
        var size: Long? = null
        var name: String? = null
        var uuid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The uuid arrives Base64-encoded without line wrapping and is decoded to bytes, then
            // read back as UTF-8 text.
            when (Objects.requireNonNull(reader.nextName())) {
                "baseAddress" -> baseAddress = reader.nextLong()
                "size" -> size = reader.nextLong()
                "name" -> {
                    name = reader.nextString()
                    Objects.requireNonNull(name, "Null name")
                }
                "uuid" -> uuid = String(
                    Base64.decode(reader.nextString(), Base64.NO_WRAP),
                    CrashlyticsReport.UTF_8
                )
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // Each absent field is appended with a leading space, so with size and name missing the
        // message reads "Missing required properties: size name".
        var missingProperties = ""
        if (baseAddress == null) {
            missingProperties = "$missingProperties baseAddress"
        }
        if (size == null) {
            missingProperties = "$missingProperties size"
        }
        if (name == null) {
            missingProperties = "$missingProperties name"
        }
        check(missingProperties.isEmpty()) { "Missing required properties:$missingProperties" }
        // The non-null assertions cannot fail here because the check above has already thrown if
        // any of the three is null; the last constructor argument is passed as null.
        return AutoValue_CrashlyticsReport_Session_Event_Application_Execution_BinaryImage(
            baseAddress!!, size!!, name!!, uuid, null
        )
    }
}
