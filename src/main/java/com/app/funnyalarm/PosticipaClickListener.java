/*
 * Forwards a click to the fragment's postpone method; it holds no other state.
 */
package com.app.funnyalarm;

import android.view.View;

class PosticipaClickListener implements View.OnClickListener{

    final PosticipaFragment posticipaFragment;

    PosticipaClickListener(PosticipaFragment postFrag){
        this.posticipaFragment = postFrag;
    }

    @Override
    public void onClick(View v) {
        posticipaFragment.postpone();
    }
}
