// Stand-in for the Pangle ad SDK (not available here): an app-open ad. The app only holds it in a field.
package com.bytedance.sdk.openadsdk;

public interface TTAppOpenAd {
}
