package com.zalnetia.core.di

import com.zalnetia.core.repository.ReceiptsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * See [coreModule]
 */
internal object ReceiptsRepositoryDefinition : Function2<Scope, DefinitionParameters, ReceiptsRepository> {
    /**
     * Creates a ReceiptsRepository for Koin, with both constructor arguments looked up in the
     * scope by their parameter types and definition parameters left unused.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ReceiptsRepository {
        return ReceiptsRepository(
            scope.get(),
            scope.get()
        )
    }
}
