/*
 * Empty activity; all of its behavior comes from MichatBaseActivity.
 */
package com.mm.michat.home.ui.activity;

import com.mm.michat.common.base.MichatBaseActivity;

public class NearbyActivity extends MichatBaseActivity  {

}
