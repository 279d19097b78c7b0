/*
 * Registers a bean definition in a Koin module after merging the definition's flags with the
 * module's own.
 */
package com.zalnetia.core.di

import org.koin.core.definition.BeanDefinition
import org.koin.core.module.Module

internal fun Module.addDefinition(
    createdAtStart: Boolean = false,
    override: Boolean = false,
    definition: BeanDefinition<*>
) {
    // The flags are OR-ed, so a module-level true always wins over the per-call argument.
    definition.options.isCreatedAtStart = createdAtStart || isCreatedAtStart
    definition.options.override = override || this.override
    definitions.add(definition)
}
