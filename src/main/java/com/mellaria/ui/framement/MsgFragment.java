/*
 * Message fragment shell that supplies its layout resource and leaves view and data setup empty,
 * so it shows only the static layout.
 */
package com.mellaria.ui.framement;

import com.mellaria.R;
import com.mellaria.base.BaseFragment;

/**
 * 功能介绍:会话框
 */

public class MsgFragment extends BaseFragment {


    @Override
    protected int intiLayout() {
        return R.layout.fraent_msg;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
