package com.weldera.app.weldera.UI.actiivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weldera.app.weldera.Apis.Params;
import com.weldera.app.weldera.R;
import com.weldera.app.weldera.Utils.HtmlInvoiceFile;
import com.weldera.app.weldera.Utils.LocalStorage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the invoice of the order OrderDetailActivity last opened, and shares it as an HTML file.
 * It is started without extras: the order's fields come from Params, the user's from LocalStorage.
 * Params.TYPE "grocery" gives the product invoice, "service" the service invoice.
 */
public class InvoiceViewActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView myWebView;
    File invoiceFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_view);
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Invoice");

        String name = LocalStorage.getInstance(InvoiceViewActivity.this).getString("androhub.user.name");
        String phone = LocalStorage.getInstance().getString("androhub.user.phone");
        String email = LocalStorage.getInstance().getString("androhub.user.email");
        String address = LocalStorage.getInstance().getString("androhub.app.address");

        String html;
        if (Params.TYPE.equals("grocery")) {
            // Product names are joined with commas; cgst, sgst and total are the sums
            // OrderDetailActivity added up over the order's lines.
            html = HtmlInvoiceFile.groceryInvoice(Params.order_no, name, phone, email, Params.date, address,
                    Params.sname, String.valueOf(Params.cgst), String.valueOf(Params.sgst),
                    String.valueOf(Params.total), String.valueOf(Params.total));
        } else {
            // The booking's date serves both as the booked date and the request date.
            html = HtmlInvoiceFile.HtmlContent(Params.order_no, name, phone, email, Params.sname, Params.sdetail,
                    Params.date, Params.time, address, Params.date, String.valueOf(Params.total));
        }

        myWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        saveInvoice(html);
    }

    /**
     * Writes the invoice to files/invoices/Invoice_<order_no>.html, the folder file_paths.xml
     * shares as "invoices".
     */
    private void saveInvoice(String html) {
        File folder = new File(getFilesDir(), "invoices");
        folder.mkdirs();
        invoiceFile = new File(folder, "Invoice_" + Params.order_no + ".html");
        try {
            FileOutputStream outputStream = new FileOutputStream(invoiceFile);
            outputStream.write(html.getBytes("UTF-8"));
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            invoiceFile = null;
        }
    }

    @OnClick(R.id.shareButton)
    void shareButtonClick() {
        if (invoiceFile == null) {
            Toast.makeText(InvoiceViewActivity.this, "Some error occured, Please try again later", Toast.LENGTH_LONG).show();
            return;
        }
        Uri uri = FileProvider.getUriForFile(InvoiceViewActivity.this, getPackageName() + ".provider", invoiceFile);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/html");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Invoice " + Params.order_no);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Share Invoice"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
