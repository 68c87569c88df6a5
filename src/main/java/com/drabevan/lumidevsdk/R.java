package com.drabevan.lumidevsdk;

public final class R {
}
