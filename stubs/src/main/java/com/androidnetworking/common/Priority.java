// Stand-in for the Fast Android Networking library, which no registry here serves: only the members this app
// calls. The request is handed on to OkHttp.
package com.androidnetworking.common;

/** How urgent a request is (requests here run on the executor they are given, in the order made). */
public enum Priority {
    LOW,
    MEDIUM,
    HIGH,
    IMMEDIATE
}
