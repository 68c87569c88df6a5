package com.drabevan.api.push;

public final class R {
}
