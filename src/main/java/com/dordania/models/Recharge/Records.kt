package com.dordania.models.Recharge

/**
 * data.records of operatorfetch. The app reads none of its keys (only the reply's success), so it
 * maps none.
 */
class Records
