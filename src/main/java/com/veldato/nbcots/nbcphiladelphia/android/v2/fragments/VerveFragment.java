/*
 * Wraps the Android fragment lifecycle so subclasses implement onV* hooks instead of the final
 * framework callbacks. Each callback calls super first, then forwards to its hook only while the
 * application reports that no content hierarchy restart is required; otherwise the view is a blank
 * layout. Four flags record which setup hooks ran, so the matching teardown hooks still run even
 * if a restart became required in between.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2.fragments;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.veldato.nbcots.nbcphiladelphia.android.common.Logger;
import com.veldato.nbcots.nbcphiladelphia.android.v2.VerveApplication;

public class VerveFragment extends Fragment
{
    // ----------------------------------------------------------------------------------
    // FLOW

    private boolean vCreated;
    /**
     * Each flag is set when its setup hook runs and cleared when its teardown runs: vCreated with
     * onDestroy, vViewCreated with onDestroyView, vStarted with onStop, vResumed with onPause.
     */
    private boolean vViewCreated;
    private boolean vStarted;
    private boolean vResumed;

    private boolean isRestartRequired()
    {
        // Checked on every callback, so a fragment can run some hooks and skip later ones if this
        // flag changes mid-lifecycle; a teardown hook still runs when its matching setup hook ran.
        final boolean required = VerveApplication.getInstance().isVerveContetHierarchyRequired();
        return required;
    }

    // ----------------------------------------------------------------------------------
    // ANDROID FRAGMENT DELEGATES (BASIC ONES)

    public void onVAttach(final Activity activity)
    {
    }

    public void onVCreate(final Bundle savedInstanceState)
    {
    }

    public View onVCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        // Default view for subclasses that do not override this; the same blank layout is used
        // when a restart is required.
        return inflater.inflate(R.layout.blank_fragment, null);
    }

    public void onVActivityCreated(final Bundle savedInstanceState)
    {
    }

    public void onVStart()
    {
    }

    public void onVResume()
    {
    }

    public void onVSaveInstanceState(final Bundle outState)
    {
    }

    public void onVPause()
    {
    }

    public void onVStop()
    {
    }

    public void onVDestroyView()
    {
    }

    public void onVDestroy()
    {
    }

    public void onVDetach()
    {
    }

    public void onNetworkStatusChanged(final boolean isNetworkConnected)
    {
    }

    // ----------------------------------------------------------------------------------
    // ANDROID FRAGMENT DELEGATES (TO OVERRIDE)

    @Override
    public final void onAttach(final Activity activity)
    {
        super.onAttach(activity);

        // onVAttach and onVDetach have no flag, so each runs only if no restart is required at
        // that moment, independently of the other.
        if (isRestartRequired() == false)
        {
            onVAttach(activity);
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (isRestartRequired() == false)
        {
            vCreated = true;
            onVCreate(savedInstanceState);
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        // The framework's returned view is discarded; the view returned below is the one used.
        super.onCreateView(inflater, container, savedInstanceState);

        // Set in both branches, so a blank view leaves vViewCreated false and onVDestroyView is
        // skipped later if a restart is still required.
        vViewCreated = (isRestartRequired() == false);
        return vViewCreated ? onVCreateView(inflater, container, savedInstanceState) : inflater.inflate(R.layout.blank_fragment,
                null);
    }

    @Override
    public final void onActivityCreated(final Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        if (isRestartRequired() == false)
        {
            onVActivityCreated(savedInstanceState);
        }
    }

    @Override
    public final void onStart()
    {
        super.onStart();

        if (isRestartRequired() == false)
        {
            vStarted = true;
            onVStart();
        }
    }

    @Override
    public final void onResume()
    {
        super.onResume();

        if (isRestartRequired() == false)
        {
            vResumed = true;
            onVResume();
        }
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // No flag here: while a restart is required, subclass state is not written to outState.
        if (isRestartRequired() == false)
        {
            onVSaveInstanceState(outState);
        }
    }

    @Override
    public final void onPause()
    {
        super.onPause();

        // Example: restart not required at onResume sets vResumed; if it becomes required before
        // onPause, false || true still runs onVPause once and clears the flag. If a restart is
        // required at both points, neither hook runs.
        if (isRestartRequired() == false || vResumed)
        {
            vResumed = false;
            onVPause();
        }
    }

    @Override
    public final void onStop()
    {
        super.onStop();

        if (isRestartRequired() == false || vStarted)
        {
            vStarted = false;
            onVStop();
        }
    }

    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();

        if (isRestartRequired() == false || vViewCreated)
        {
            vViewCreated = false;
            onVDestroyView();
        }
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // Logged on every destroy, whether or not onVDestroy runs.
        Logger.logDebug("onDestroy - " + this.getClass().getSimpleName());

        if (isRestartRequired() == false || vCreated)
        {
            vCreated = false;
            onVDestroy();
        }
    }

    @Override
    public final void onDetach()
    {
        super.onDetach();

        if (isRestartRequired() == false)
        {
            onVDetach();
        }
    }
}
