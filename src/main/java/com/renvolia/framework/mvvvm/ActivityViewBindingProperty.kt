package com.renvolia.framework.mvvvm

import android.app.Activity
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * An activity's data binding as a delegated property: the first read sets [layoutId] as the
 * activity's content view and keeps the binding, later reads give the same binding. An activity
 * that is a LifecycleOwner becomes the binding's lifecycle owner, so LiveData in the layout updates.
 * Read it from onCreate on (after super.onCreate), as with setContentView.
 */
class ActivityViewBindingProperty<T : ViewDataBinding>(@LayoutRes private val layoutId: Int) :
    ReadOnlyProperty<Activity, T> {

    private var binding: T? = null

    override fun getValue(thisRef: Activity, property: KProperty<*>): T =
        binding ?: DataBindingUtil.setContentView<T>(thisRef, layoutId).also {
            if (thisRef is LifecycleOwner) it.lifecycleOwner = thisRef
            binding = it
        }
}
