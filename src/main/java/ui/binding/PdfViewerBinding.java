/*
 * Binds the PDF viewer screen: a CoordinatorLayout root whose descendants include an included
 * header row, a PDFView, a toolbar and a WebView. inflate creates the layout and calls bind; bind
 * wraps the header in a ButtonRowBinding, reuses the root as the coordinator field, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;

import mv.com.dhiraagu.dhiraagu.R;

public final class PdfViewerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ButtonRowBinding header;

  /**
   * Same object as rootView; no lookup is done for it.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  private PdfViewerBinding(@NonNull CoordinatorLayout rootView, @NonNull ButtonRowBinding header,
      @NonNull CoordinatorLayout coordinator, @NonNull PDFView pdfView, @NonNull Toolbar toolbar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.header = header;
    this.coordinator = coordinator;
    this.pdfView = pdfView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not parent; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pdf_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfViewerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ButtonRowBinding headerBinding = ButtonRowBinding.bind(header);

      // This step cannot fail and leaves id unchanged, so a later break still reports the id of
      // the lookup that failed.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.pdfView;
      // PDFView comes from the barteksc pdfviewer library; the view under pdfView must be that
      // class for the cast to succeed.
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // rootView is cast a second time here; both casts need the root to be a CoordinatorLayout.
      return new PdfViewerBinding((CoordinatorLayout) rootView, headerBinding, coordinator, pdfView,
          toolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
