/*
 * Checks for connectivity by asking ConnectivityManager for every network and reporting true if
 * any one is in the CONNECTED state. The three variants differ in the context they use, whether
 * exceptions are caught, and whether a "No Internet connection" toast is shown when no network is
 * connected. Each call resets the shared connection field before scanning, so the field only holds
 * the result of the most recent check.
 */
package com.dalnotec.driver.rubix.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class ConnectionDetector {

	private Context _context;
    private Context contexter;

	boolean connection = false;

	public ConnectionDetector(Context context){
		this._context = context;
        contexter = context;
	}

	public boolean isConnectingToInternet(){

        // Every call swaps in the application context, so the toast below never depends on the
        // constructor's context; this requires ApplicationContext to be initialised.
        _context = ApplicationContext.getInstance().getApplicationContext();

        connection = false;
        ConnectivityManager connectivity = null;
        try {
            connectivity = (ConnectivityManager) _context

                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        }catch (Exception e) {
            e.printStackTrace();
        }

        if(_context==null)
            _context = ApplicationContext.getInstance().getApplicationContext();


        if (connectivity != null)
          {
              NetworkInfo[] info = connectivity.getAllNetworkInfo();

              if (info != null)
                  for (int i = 0; i < info.length; i++)
                      if (info[i].getState() == NetworkInfo.State.CONNECTED)
                      {
                          connection=true;

                      }

          }
        if (connection==false)
        {
            Toast. makeText(_context, "No Internet connection", Toast. LENGTH_SHORT).show();
        }
        return connection;
    }

	/**
	 * Uses the constructor's context unchanged; any exception, including one from a null context,
	 * is swallowed and the method returns false with no toast.
	 */
	public boolean isConnectingToInternet_noToast() {
		connection = false;
		try {
			ConnectivityManager connectivity = (ConnectivityManager) _context

					.getSystemService(Context.CONNECTIVITY_SERVICE);

				if (connectivity != null)
				{
					NetworkInfo[] info = connectivity.getAllNetworkInfo();

					if (info != null)
						for (int i = 0; i < info.length; i++)
							if (info[i].getState() == NetworkInfo.State.CONNECTED)
							{
								connection = true;
							}

				}
		} catch (Exception e) {
		}
		return connection;
    }

    public boolean isConnectingToInternet_toastnormal(){

        // Falls back to the stored application context only when the constructor received null;
        // unlike the other variants, exceptions here propagate to the caller.
        if(_context==null)
            _context = ApplicationContext.getAppContext();

        connection = false;
        ConnectivityManager connectivity = (ConnectivityManager) _context

                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivity != null)
        {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();

            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED)
                    {
                        connection=true;

                    }

        }
        if (connection==false)
        {
            Toast. makeText(_context, "No Internet connection", Toast. LENGTH_SHORT).show();
        }

        return connection;
    }
}
