package com.zalnetia.core.di

import com.zalnetia.core.repository.PointsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * See [coreModule]
 */
internal object PointsRepositoryDefinition : Function2<Scope, DefinitionParameters, PointsRepository> {
    /**
     * Supplies Koin with a PointsRepository whose two constructor arguments are each resolved from
     * the scope by type; definition parameters are unused.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PointsRepository {
        return PointsRepository(
            scope.get(),
            scope.get()
        )
    }
}
