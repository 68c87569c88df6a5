package com.drabevan.syspro;

public final class R {
}
