package com.zalnetia.core.di

import com.zalnetia.core.repository.StatisticsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * See [coreModule]
 */
internal object StatisticsRepositoryDefinition : Function2<Scope, DefinitionParameters, StatisticsRepository> {
    /**
     * Builds a StatisticsRepository for Koin from two dependencies resolved from the scope by
     * their parameter types; definition parameters are not read.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): StatisticsRepository {
        return StatisticsRepository(
            scope.get(),
            scope.get()
        )
    }
}
