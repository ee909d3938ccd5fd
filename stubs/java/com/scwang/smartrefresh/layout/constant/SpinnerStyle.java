// Stand-in for SmartRefreshLayout 1.0.x SpinnerStyle: how a header moves; Translate = along with the content.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
