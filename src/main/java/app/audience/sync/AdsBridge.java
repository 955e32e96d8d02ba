/*
 * Adapts one delegate object to several callback interfaces. Each overridden method casts the
 * delegate field to the one type it needs and forwards the call. An instance therefore only serves
 * the methods whose cast matches the delegate it was built with, and any other method throws
 * ClassCastException. The longest path, a_8, routes each hi0 entry of a response to a JSON
 * consumer or, failing that, to a map consumer registered under the same string. The remaining
 * methods are one-line forwards or small wrappers.
 */
package app.audience.sync;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.android.gms.common.internal.y_2;
import com.google.android.gms.internal.ads.ao_2;
import com.google.android.gms.internal.ads.av;
import com.google.android.gms.internal.ads.bo_2;
import com.google.android.gms.internal.ads.hi0;
import com.google.android.gms.internal.ads.ih0;
import com.google.android.gms.internal.ads.ii0;
import com.google.android.gms.internal.ads.jg0;
import com.google.android.gms.internal.ads.jh0;
import com.google.android.gms.internal.ads.nl_2;
import com.google.android.gms.internal.ads.ok_2;
import com.google.android.gms.internal.ads.ss_2;
import com.google.android.gms.internal.ads.th0;
import com.google.android.gms.internal.ads.tj0;
import com.google.android.gms.internal.ads.wr_2;
import com.google.android.gms.internal.ads.zzym;
import com.google.android.gms.internal.firebase_auth.zzcp;

import analytics.InitCallback;

import images.BitmapHolder;
import images.BitmapListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import auth.AuthApiClient;
import auth.FetchSignInMethodsOperation;
import auth.OperationTask;

import norrilor.store.PreferencesHolder;

import connection.ConnectionManager;
import connection.ConnectionStatus;
import connection.RemoteClient;

import org.json.JSONObject;

import network.ResponseHandler;
import network.ResponseListener;

import tasks.PendingTask;

public final class AdsBridge
		implements BitmapListener, y_2, tj0, av,
		nl_2, jh0, ResponseListener, ConnectionStatus {
	/**
	 * Set once by a constructor; its runtime type decides which of the overrides below can be
	 * called without a ClassCastException.
	 */
	public final Object delegate;

	public AdsBridge(Context context, PreferencesHolder adsProps) {
		delegate = new AudienceUpdater(context, adsProps, 0);
	}

	public AdsBridge(Object delegate) {
		this.delegate = delegate;
	}

	@Override
	public final Object a_8(Object response) {
		wr_2 manager = (wr_2) delegate;
		ii0 info = (ii0) response;
		InitCallback callback = manager.d;

		// Entries are handled in list order. The JSON consumer map is checked first, so a key
		// present in both maps reaches only bo_2.c, and a key found in neither map is skipped.
		for (hi0 update : (List<hi0>) info.b.d) {
			Map jsonConsumers = (Map) callback.jsonConsumers;
			boolean containsKey = jsonConsumers.containsKey(update.a);
			JSONObject values = update.b;
			String key = update.a;
			if (containsKey) {
				bo_2 adView = (bo_2) jsonConsumers.get(key);
				adView.c(values);
				continue;
			}
			Map mapConsumers = (Map) callback.mapConsumers;
			if (mapConsumers.containsKey(key)) {
				ao_2 consumer = (ao_2) mapConsumers.get(key);
				HashMap map = new HashMap<>();
				// Flattens the JSON object one level: each top-level key maps to optString's
				// string form of its value, so {"n":5} becomes {n="5"}.
				Iterator<String> iterator = values.keys();
				while (iterator.hasNext()) {
					String name = iterator.next();
					String value = values.optString(name);
					if (value != null) {
						map.put(name, value);
					}
				}
				consumer.a(map);
			}
		}

		return info;
	}

	@Override
	public final void accept(Object apiClient, Object taskSource) {
		FetchSignInMethodsOperation operation = (FetchSignInMethodsOperation) delegate;
		AuthApiClient api = (AuthApiClient) apiClient;
		PendingTask task = (PendingTask) taskSource;
		// The OperationTask wrapper is stored on the operation before either send call is made.
		operation.task = new OperationTask<>(operation, task);
		// With useValue set, only the request's f field is sent through sendValue; otherwise the
		// whole zzcp request goes through sendRequest, and both paths pass the same callback.
		if (operation.useValue) {
			zzcp request = operation.request;
			api.getService().sendValue(request.f, operation.callback);
		} else {
			api.getService().sendRequest(operation.request, operation.callback);
		}
	}

	@Override
	public final void onBitmapReady(android.graphics.Bitmap bitmap) {
		BitmapHolder bitmapHolder = (BitmapHolder) delegate;
		bitmapHolder.updateBitmap(bitmap, 3);
	}

	@Override
	public final void reportFailure(String path, int code, Throwable throwable, byte[] data,
						 Map headers) {
		((ResponseHandler) delegate).handleResponse(path, code, throwable, data, headers);
	}

	@Override
	public final void a(Object output) {
		((th0) output).j0((zzym) delegate);
	}

	@Override
	public final ss_2 i(ih0 inputFile) {
		return ((jg0) delegate).c(inputFile);
	}

	@Override
	public final boolean isConnected() {
		RemoteClient client = ((ConnectionManager) delegate).client;
		// A missing client counts as disconnected instead of throwing.
		return client != null && client.isConnected();
	}

	@Override
	public final void k() {
		((ok_2) delegate).Y();
	}
}
