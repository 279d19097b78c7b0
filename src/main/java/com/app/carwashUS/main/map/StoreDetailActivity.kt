package com.app.carwashUS.main.map

/**
 * The store details screen as the carwashUS screens open it (extras storeId, storeName,
 * storeMetadata): the store details screen of the map screens.
 */
class StoreDetailActivity : com.app.main.map.StoreDetailActivity()
