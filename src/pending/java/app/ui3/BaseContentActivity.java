package app.ui3;

import app.helpers.FragmentHelpers;
import app.model.BaseModel;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.renvolia.framework.firebaseauth.controller.activity.BaseAuthActivity;

import ie.communicorp.bellavex.R;

public abstract class BaseContentActivity<T extends BaseModel, B extends ViewDataBinding, FC extends Class<? extends Fragment>>
        extends BaseAuthActivity<T, B, FC>
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the content fragment for lytContentFrame, keyed by the fragment class's toString(),
     * which yields "class " plus the full class name.
     */
    public final void showContentFragment()
    {
        final String contentFragmentTag = getFragmentClass().toString();
        final FragmentManager fm = getSupportFragmentManager();
        final androidx.fragment.app.a_2 ft = FragmentHelpers.beginTransaction(fm, fm);
        ft.e(R.id.lytContentFrame, createFragment(contentFragmentTag), null);
        ft.h();
    }
}
