/*
 * Clears the uploaded InstrumentData once the reply carries no error and a JSON success value of
 * true; any other reply leaves the data in place.
 */
package app.instrument

import com.facebook.GraphResponse
import com.facebook.GraphRequest
import com.facebook.internal.instrument.InstrumentData
import org.json.JSONException

internal class InstrumentUploadCallback(val instrumentData: InstrumentData) : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        try{
            if(response.error == null){
                var jsonObject = response.jsonObject
                // A missing or non-boolean success value makes getBoolean throw JSONException,
                // which is caught below, so nothing is cleared.
                if(jsonObject != null && jsonObject.getBoolean("success")){
                    instrumentData.clear()
                }
            }
        }
        catch (je: JSONException){

        }
    }
}
