package com.zalnetia.core.di

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The core's Koin module: every definition of [CoreModuleDeclarations].
 */
val coreModule: Module = module(moduleDeclaration = CoreModuleDeclarations)
