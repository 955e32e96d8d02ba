/*
 * An abstract activity, built on the auth activity base, that puts one content fragment into the
 * lytContentFrame container. showContentFragment turns getFragmentClass's text into a key and
 * passes it to createFragment.
 */
package app.ui3;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renvolia.framework.firebaseauth.controller.activity.BaseAuthActivity;

import ie.communicorp.bellavex.R;

public abstract class BaseContentActivity
        extends BaseAuthActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    public final void showContentFragment()
    {
        // The text of the fragment class is only a key for createFragment; it is not used as a
        // fragment tag.
        final String contentFragmentTag = getFragmentClass().toString();
        final FragmentManager fm = getSupportFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();
        // replace removes any fragment already in lytContentFrame; with a null tag,
        // findFragmentByTag cannot find the new fragment later.
        ft.replace(R.id.lytContentFrame, createFragment(contentFragmentTag), null);
        // commit runs the change asynchronously and throws IllegalStateException if the activity
        // has already saved its state.
        ft.commit();
    }
}
