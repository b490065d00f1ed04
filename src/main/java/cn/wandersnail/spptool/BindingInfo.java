/*
 * Empty class that exists only to carry the data binding build annotation.
 */
package cn.wandersnail.spptool;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class BindingInfo {
}
