// Stand-in for OkGo (com.lzy.okgo): cache mode constant the app names. Caching itself is not
// implemented; OkGo stores the mode and every request goes to the network.
package com.lzy.okgo.cache;

public enum CacheMode {
    FIRST_CACHE_THEN_REQUEST
}
