// Stands in for RongCloud IMKit's IViewProviderListener: the list a message row reports to (the app's rows report nothing).
package io.rong.imkit.widget.adapter;

public interface IViewProviderListener<T> {
}
