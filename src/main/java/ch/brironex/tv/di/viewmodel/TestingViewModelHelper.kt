/*
 * Empty Dagger module that ViewModelModule includes; it contributes no bindings.
 */
package ch.brironex.tv.di.viewmodel

import dagger.Module

@Module
abstract class TestingViewModelHelper
