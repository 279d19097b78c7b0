package com.zalnetia.core.model

/**
 * Whether the user may join or leave a group: freely, only with a code, or not at all (UNKNOWN).
 */
enum class GroupConfigurable(val value: String) {
    CONFIGURABLE("Configurable"),
    CODE_CONFIGURABLE("CodeConfigurable"),
    UNKNOWN("");

    companion object {
        fun fromValue(value: String?): GroupConfigurable =
            values().firstOrNull { it != UNKNOWN && it.value.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
