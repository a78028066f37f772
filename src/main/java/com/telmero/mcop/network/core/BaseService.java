package com.telmero.mcop.network.core;

/** Base of the legacy API services; the calls themselves go through WebService. */
public abstract class BaseService {
}
