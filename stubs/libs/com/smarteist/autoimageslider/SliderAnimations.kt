// Stand-in for SliderAnimations of the autoimageslider library (com.smarteist.autoimageslider),
// published only on a host not reachable here. Only the value the app uses.
package com.smarteist.autoimageslider

enum class SliderAnimations {
    FADETRANSFORMATION
}
