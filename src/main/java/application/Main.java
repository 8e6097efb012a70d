/*
 * Starts the JavaFX application: it loads the main FXML layout, publishes its controller through
 * the static Mcontroller field so other controllers can reach it, registers a close handler that
 * saves the register, and sizes the window to the screen. When the screen is smaller than the 1000
 * by 700 default in either direction, the layout is wrapped in a scroll pane instead of being
 * placed directly in the scene.
 */
package application;

import javafx.application.Application;
import javafx.event.EventHandler;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Rectangle2D;
import javafx.scene.Scene;
import javafx.scene.control.ScrollPane;
import javafx.scene.image.Image;
import javafx.scene.layout.BorderPane;
import javafx.stage.Screen;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

public class Main extends Application {
	
	/**
	 * Set in start right after the FXML is loaded; NotificationNoController reads it in its
	 * initialize, so it is null until start has run.
	 */
	public static MinpakuReportController Mcontroller ;
	
	@Override
	public void start(Stage primaryStage) {
		try {
			primaryStage.setTitle("電子宿泊者名簿") ;
			primaryStage.setResizable(false) ;

			// FXMLファイルを読み込み
			FXMLLoader loader = new FXMLLoader(getClass().getResource("MinpakuReport.fxml"));
			BorderPane root = loader.load();
			// FXML以外のコントローラインスタンスを取得したい場合
			Mcontroller = loader.getController();
			Mcontroller.setThisStage(primaryStage) ;
		
			primaryStage.setOnCloseRequest( 
	                new EventHandler<WindowEvent>() {
	                    public void handle(WindowEvent t) {
	                        System.out.println("handle " + t.getEventType());
	                        // Closing the window saves the register for the currently selected
	                        // notification number, so edits are written without a separate save
	                        // action.
	                        Mcontroller.SaveAccommodationBook(Mcontroller.SelectNotificationNo) ;
	                    }
	                } 
	        ) ;			
			final double defaultWidth  = 1000d ;
			final double defaultHeight = 700d ;
			Rectangle2D screenBounds = Screen.getPrimary().getVisualBounds();
	        // The usable height is reduced by 40 before it is compared with the default height.
	        double screenHeight = screenBounds.getHeight()-40 ;
	        double screenWidth  = screenBounds.getWidth() ;
	        double windowWidth   = Math.min(screenWidth,  defaultWidth) ;
	        double windowHeight  = Math.min(screenHeight, defaultHeight) ;					
			
			// 画面サイズより大きい画面サイズの場合
			if( (windowWidth == defaultWidth)&&(windowHeight == defaultHeight) ) {
				Scene scene = new Scene(root,windowWidth,windowHeight);
				scene.getStylesheets().add(getClass().getResource("application.css").toExternalForm());
				primaryStage.setScene(scene);				
			} else {
				// スクロールペインにセット
				ScrollPane scrollPane = new ScrollPane(root);
				scrollPane.setFitToWidth(true) ;
				// A scroll bar is offered only on the axis that was clipped; in the 1366 by 728
				// example the width stays 1000, so the horizontal bar is never shown and the
				// vertical bar appears as needed.
				if( windowWidth == defaultWidth) {
					scrollPane.setHbarPolicy(ScrollPane.ScrollBarPolicy.NEVER) ;
				} else {
					scrollPane.setHbarPolicy(ScrollPane.ScrollBarPolicy.AS_NEEDED) ;
				}
				if( windowHeight == defaultHeight) {
					scrollPane.setVbarPolicy(ScrollPane.ScrollBarPolicy.NEVER) ;
				} else {
					scrollPane.setVbarPolicy(ScrollPane.ScrollBarPolicy.AS_NEEDED) ;
				}

				// スクロールペインを表示
				Scene scene = new Scene(scrollPane,windowWidth,windowHeight);
				scene.getStylesheets().add(getClass().getResource("application.css").toExternalForm());
				primaryStage.setScene(scene);
				
			}
	        
			final Image icon = new Image(getClass().getClassLoader().getResourceAsStream("MinpakuReport.png") );
			primaryStage.getIcons().add(icon) ;
			primaryStage.show();
		} catch(Exception e) {
			// Any failure while loading the FXML, stylesheet or icon is only printed, and because
			// show comes last the window then never appears.
			e.printStackTrace();
		}
	}
	
	public static void main(String[] args) {
		launch(args);
	}
}
